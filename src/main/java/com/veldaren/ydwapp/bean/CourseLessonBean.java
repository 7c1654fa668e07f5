/*
 * Shape of a lesson list reply: code and msg plus rows, one per lesson. duration and record use
 * different units, so a 45-minute lesson matches a record of 2700 once record is read as a number.
 */
package com.veldaren.ydwapp.bean;

import java.util.List;

public class CourseLessonBean {

    public static class CourseLessonList {
        public int code;
        public String msg;
        public List<RowsBean> rows;

        public static class RowsBean {
            public int id;
            public String title;
            public String videoUrl;
            /**
             * Minutes.
             */
            public int duration;
            /**
             * Seconds watched.
             */
            public String record;
            public String recordType;
            public boolean isChoose;
        }
    }
}
