/*
 * Serves the card pager: each page is a CardFragment built from the sentence at that position of
 * the list, and the page count is the list size.
 */
package com.syvovel.toktokkpop.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.syvovel.toktokkpop.Data.SentenceSet;

import java.util.ArrayList;

/**
 * One CardFragment page per sentence of the list.
 */
public class ViewPagerAdapterForCard extends FragmentStatePagerAdapter {
    private Context context;
    private ArrayList<SentenceSet> list;

    public ViewPagerAdapterForCard(Context context, FragmentManager fm, ArrayList<SentenceSet> list, int category) {
        super(fm);
        this.context = context;
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        SentenceSet sentence = list.get(position);
        // The position and the sentence's own id are passed separately because they differ in a
        // partial list. For example, position 0 of the Drama list is _id 4.
        return CardFragment.init(context, position, sentence.getId(), sentence.getKorean(),
                sentence.getEnglish(), sentence.getTips());
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
