/*
 * Holds a content block as a type code, some text and an image that carries only a URL. It shares
 * its simple name with ArticleBean.ComponentsBean, which adds image size, video, audio, product
 * and a layout type, so the import chosen decides which one a caller gets.
 */
package com.selmenix.app.bean;

import com.selmenix.app.bean.net.Base;

public class ComponentsBean extends Base {

    private int type;
    private String text;
    private ImageBean image;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public static class ImageBean extends Base {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
