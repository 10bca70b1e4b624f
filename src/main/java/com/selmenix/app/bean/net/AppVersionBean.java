/*
 * Holds a version response: result gives a version string, a force flag, release notes and a file
 * whose only field is a URL.
 */
package com.selmenix.app.bean.net;

public class AppVersionBean extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean extends Base {

        /**
         * Kept as a string, so comparing versions means parsing each dotted part as a number;
         * compared as strings, "1.10" sorts before "1.9".
         */
        private String version;
        private int force; //1 强制升级
        private String releaseNotes;
        /**
         * Null until set, so getFile().getUrl() needs a null check on the file first.
         */
        private FileBean file;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getForce() {
            return force;
        }

        public void setForce(int force) {
            this.force = force;
        }

        public String getReleaseNotes() {
            return releaseNotes;
        }

        public void setReleaseNotes(String releaseNotes) {
            this.releaseNotes = releaseNotes;
        }

        public FileBean getFile() {
            return file;
        }

        public void setFile(FileBean file) {
            this.file = file;
        }

        public static class FileBean extends Base {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
