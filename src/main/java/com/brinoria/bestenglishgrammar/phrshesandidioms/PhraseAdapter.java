package com.brinoria.bestenglishgrammar.phrshesandidioms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinoria.bestenglishgrammar.R;

/**
 * One row per idiom or phrase: the word, its meaning and a sentence using it. The three arrays
 * share their index; Thired_ passes null arrays for an empty table, which give no rows. The
 * category (idioms or phrases) does not change the rows.
 */
public class PhraseAdapter extends BaseAdapter {
    private final Context context;
    private final String[] words;
    private final String[] meanings;
    private final String[] sentences;

    public PhraseAdapter(Context context, String[] words, String[] meanings, String[] sentences, String category) {
        this.context = context;
        this.words = words;
        this.meanings = meanings;
        this.sentences = sentences;
    }

    @Override
    public int getCount() {
        // Only words is counted. meanings and sentences must be at least as long, or getView
        // throws.
        return words == null ? 0 : words.length;
    }

    @Override
    public Object getItem(int position) {
        return words[position];
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay stable when the arrays change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused. All three texts are set on every call, so no old text shows
        // through.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.phrase_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.phrase_word)).setText(words[position]);
        ((TextView) convertView.findViewById(R.id.phrase_meaning)).setText(meanings[position]);
        ((TextView) convertView.findViewById(R.id.phrase_sentence)).setText(sentences[position]);
        return convertView;
    }
}
