/*
 * Rebuilds ContactUsFragment's FAQ list on the UI thread from a socket payload. The first argument
 * is parsed through StaticDataLoader.loadFaqs, StaticDataLoader.faqs is bound to a new
 * QuestionAdapter, and the loading indicator then gives way to either the list or the empty-state
 * text.
 */
package com.obnovan.bar.driver.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.driver.screens.ContactUsFragment;
import app.ui.adapter.QuestionAdapter;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

class ListUpdateRunnable implements Runnable {
    final ListUpdateCallback owner;
    final Object[] args;

    ListUpdateRunnable(final ListUpdateCallback owner, final Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {
        StaticDataLoader.loadFaqs(args[0].toString());
        ContactUsFragment.questionAdapter = new QuestionAdapter(StaticDataLoader.faqs);
        ContactUsFragment.questionList.setLayoutManager(new LinearLayoutManager(owner.navigation));
        ContactUsFragment.questionList.setAdapter(ContactUsFragment.questionAdapter);
        ContactUsFragment.questionAdapter.notifyDataSetChanged();
        // The indicator is hidden in both branches. Only an empty FAQ list, such as a payload that
        // yields zero entries, makes emptyText visible.
        if (StaticDataLoader.faqs.size() != 0) {
            ContactUsFragment.loadingIndicator.hide();
            ContactUsFragment.emptyText.setVisibility(View.INVISIBLE);
        } else {
            ContactUsFragment.loadingIndicator.hide();
            ContactUsFragment.emptyText.setVisibility(View.VISIBLE);
        }
    }
}
