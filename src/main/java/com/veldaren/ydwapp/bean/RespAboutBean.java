/*
 * Reply with code and msg whose content.contentDesc holds the about text.
 */
package com.veldaren.ydwapp.bean;

public class RespAboutBean {
    public int code;
    public String msg;
    public ContentBean content;

    public static class ContentBean {
        /**
         * HTML.
         */
        public String contentDesc;
    }
}
