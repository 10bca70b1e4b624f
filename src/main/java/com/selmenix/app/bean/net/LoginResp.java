/*
 * Login response. result holds the logged-in UserBean and a SessionBean with a string id and an
 * int userId. The two objects are set separately, so nothing here checks that the session's userId
 * belongs to the user object.
 */
package com.selmenix.app.bean.net;

public class LoginResp extends ResponseInfo {

    private LoginResult result;

    public LoginResult getResult() {
        return result;
    }

    public void setResult(LoginResult result) {
        this.result = result;
    }

    public static class LoginResult extends Base {

        private UserBean user;
        private SessionBean session;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public SessionBean getSession() {
            return session;
        }

        public void setSession(SessionBean session) {
            this.session = session;
        }

        public static class SessionBean extends Base {

            /**
             * Session identifier string; null until set.
             */
            private String id;
            /**
             * An int and 0 until set, while the session id itself is a string.
             */
            private int userId;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
