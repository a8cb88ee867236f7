/*
 * Holds a list of rows, each describing one program release by operating system, edition label,
 * download URL and status, all as Strings; nothing here compares versions or uses the URL.
 */
package com.welsatix.app.bean;

import java.util.List;

public class UpdateApp {

    private List<RowsBean> Rows;

    public List<RowsBean> getRows() {
        return Rows;
    }

    public void setRows(List<RowsBean> Rows) {
        this.Rows = Rows;
    }

    public static class RowsBean {

        /**
         * Field names keep their capitals, so a mapper that matches by field name needs keys
         * spelled exactly "OS", "ProgramEdition" and "DownloadURL".
         */
        private String OS;
        private String ProgramEdition;
        private String DownloadURL;
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOS() {
            return OS;
        }

        public void setOS(String OS) {
            this.OS = OS;
        }

        public String getProgramEdition() {
            return ProgramEdition;
        }

        public void setProgramEdition(String ProgramEdition) {
            this.ProgramEdition = ProgramEdition;
        }

        public String getDownloadURL() {
            return DownloadURL;
        }

        public void setDownloadURL(String DownloadURL) {
            this.DownloadURL = DownloadURL;
        }
    }
}
