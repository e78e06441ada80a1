package com.ut.third.widget.xcricheditor;

import android.net.Uri;

/**
 * One part of a rich text: text (type 0) or an image (type 1) whose content is its address.
 */
public class EditItem {

    private int type;
    private String content;
    private Uri uri;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
