/*
 * Supplies list rows that show only notebook names, with one shared typeface on each name. getView
 * reuses a recycled row when one is passed in and otherwise inflates the layout and finds the name
 * view once. It then fills the row from the notebook at that position. Any exception while binding
 * is printed and the view is returned as it stands.
 */
package com.pelbevan.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelbevan.dto.NoteBookDTO;
import com.pelbevan.notesnow.R;

import java.util.ArrayList;

public class MoveNoteAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so changes the caller makes to this list appear after the
     * list view refreshes.
     */
    private ArrayList<NoteBookDTO> noteBookList;
    private int layoutId;
    private Typeface typeface;

    public MoveNoteAdapter(Context context, int layoutId, ArrayList<NoteBookDTO> noteBookList, Typeface typeFace) {
        this.inflater = LayoutInflater.from(context);
        this.noteBookList = noteBookList;
        this.layoutId = layoutId;
        this.typeface = typeFace;
    }

    @Override
    public int getCount() {
        return noteBookList.size();
    }

    @Override
    public Object getItem(int position) {
        return noteBookList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so ids cannot tell rows apart; the row's plain tag carries
        // the notebook id instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            ViewHolder holder;

            if (convertView == null) {
                // With a null parent, the layout_ attributes on the row's root are not applied
                // against the list.
                convertView = inflater.inflate(layoutId, null);
                holder = new ViewHolder();

                holder.noteBookName = (TextView) convertView.findViewById(R.id.notebook_name_tv);
                convertView.setTag(R.id.notebook_name_tv, holder);
            } else {
                holder = (ViewHolder) convertView.getTag(R.id.notebook_name_tv);
            }

            NoteBookDTO noteBookDTO = noteBookList.get(position);
            holder.noteBookName.setTypeface(typeface);
            holder.noteBookName.setText(noteBookDTO.getNoteBookName());
            // The plain tag holds the notebook id, which NotesActvity reads when the row is picked;
            // the holder is kept under a keyed tag so a recycled row still finds it.
            convertView.setTag("" + noteBookDTO.getNoteBookID());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    static class ViewHolder {
        TextView noteBookName;

    }
}
