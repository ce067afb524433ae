/*
 * Builds a fixed, ordered list of 25 chapter title string resource ids, filled once in the
 * constructor, which the chapter list adapter reads by row position.
 */
package com.zalrera.genghiskhan.story;

import com.zalrera.genghiskhan.R;

import java.util.ArrayList;

class BookTitles {

    // String resource ids of the chapter titles
    private ArrayList<Integer> titleIds;


    /**
     * Default constructor.
     * Fills the list with the chapter title resource ids.
     */
    BookTitles() {
        titleIds = new ArrayList<>();
        loadTitles();
    }

    /**
     * The order is significant: position N holds R.string.bookNN, the same id AnalDetails picks
     * for index N, so rows and detail screens stay in step.
     */
    private void loadTitles() {

        titleIds.add(R.string.book00);
        titleIds.add(R.string.book01);
        titleIds.add(R.string.book02);
        titleIds.add(R.string.book03);
        titleIds.add(R.string.book04);
        titleIds.add(R.string.book05);
        titleIds.add(R.string.book06);
        titleIds.add(R.string.book07);
        titleIds.add(R.string.book08);
        titleIds.add(R.string.book09);
        titleIds.add(R.string.book10);
        titleIds.add(R.string.book11);
        titleIds.add(R.string.book12);
        titleIds.add(R.string.book13);
        titleIds.add(R.string.book14);
        titleIds.add(R.string.book15);
        titleIds.add(R.string.book16);
        titleIds.add(R.string.book17);
        titleIds.add(R.string.book18);
        titleIds.add(R.string.book19);
        titleIds.add(R.string.book20);
        titleIds.add(R.string.book21);
        titleIds.add(R.string.book22);
        titleIds.add(R.string.book23);
        titleIds.add(R.string.book24);

    }

    /**
     * Returns the field itself rather than a copy, so a caller that changes the list changes what
     * the adapter shows.
     */
    ArrayList<Integer> getTitleIds() {
        return titleIds;
    }
}
