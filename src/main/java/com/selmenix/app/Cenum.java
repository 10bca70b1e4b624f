package com.selmenix.app;

/**
 * 公用枚举
 */
public class Cenum {

    /**
     * 课程类型（接口 course/find 的 ctype）  1 视频 2 音频
     */
    public enum CourseType {
        VEDIO(1),
        AUDIO(2);

        private int id;

        CourseType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * 资源类型（接口 course/play 的 rtype）  1 vr
     */
    public enum RType {
        VR(1);

        private int type;

        RType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
