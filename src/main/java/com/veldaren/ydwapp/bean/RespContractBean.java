/*
 * Reply whose contractTemplate gives the cname that SignActivity shows, plus a path.
 */
package com.veldaren.ydwapp.bean;

public class RespContractBean {
    public int code;
    public String msg;
    public ContractTemplateBean contractTemplate;

    public static class ContractTemplateBean {
        public String cname;
        public String path;
    }
}
