/*
 * Holds a chapter's index, title and resource id in mutable fields, starting at 0, an empty title
 * and 0, with package-private getters and setters and an empty title-change hook.
 */
package com.zalrera.genghiskhan;

public class ChapterHolder {

    private int mIndex = 0;
    private String mTitle = "";
    private int mResourceId = 0;


    ChapterHolder() {
    }

    String getTitle() {
        return mTitle;
    }

    /**
     * Retrieve resource ID associated with chapter holder.
     *
     * @return Resource ID
     */
    Integer getResourceId() {
        return mResourceId;
    }

    int getIndex() {
        return mIndex;
    }

    void setTitle(String title) {
        mTitle = title;
    }

    /**
     * The Integer argument is unboxed into the int field, so passing null throws a
     * NullPointerException.
     */
    void setResourceId(Integer id) {
        mResourceId = id;
    }

    void setIndex(int index) {
        mIndex = index;
    }

    @SuppressWarnings({"UnusedParameters", "EmptyMethod"})
    void onTitleChanged(String title) {}
}
