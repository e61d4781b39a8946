/*
 * Renders notebook rows with a name, a note count, a colour image and a lock marker. getView
 * reuses recycled views through a holder kept in the plain tag and sets the shared typeface on
 * both text views on every bind. The colour image is found at runtime by treating the notebook's
 * colour text as a drawable name. The lock icon is shown only for notebooks whose password is not
 * empty.
 */
package com.pelbevan.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbevan.dto.NoteBookDTO;
import com.pelbevan.notesnow.R;

import java.util.ArrayList;

public class NoteBookAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<NoteBookDTO> noteBookList;
    private int layoutId;
    private Typeface typeface;

    public NoteBookAdapter(Context context, int layoutId, ArrayList<NoteBookDTO> noteBookList, Typeface typeFace) {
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(layoutId, null);
            holder = new ViewHolder();

            holder.noteBookImage = (ImageView) convertView.findViewById(R.id.notebook_img);
            holder.noteBookName = (TextView) convertView.findViewById(R.id.notebook_name);
            holder.notesCount = (TextView) convertView.findViewById(R.id.notes_count);
            holder.lockIV = (ImageView) convertView.findViewById(R.id.lock_icon);
            // The holder goes in the plain tag here, unlike the move-note rows, whose plain tag
            // holds the notebook id.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, not only at inflation, so reused rows and new rows look the same.
        holder.noteBookName.setTypeface(typeface);
        holder.notesCount.setTypeface(typeface);
        NoteBookDTO noteBookDTO = noteBookList.get(position);
        holder.noteBookName.setText(noteBookDTO.getNoteBookName());
        // The stored colour text must equal a drawable's name in this package; getIdentifier
        // returns 0 when no drawable has that name.
        int id = convertView.getResources().getIdentifier(noteBookDTO.getNoteBookColor(), "drawable", convertView.getContext().getPackageName());
        holder.noteBookImage.setImageResource(id);
        // Concatenating with "" turns the int into text; passing the bare int to setText would be
        // read as a string resource id.
        holder.notesCount.setText("" + noteBookDTO.getNotesCount());


        // Both branches set visibility because a recycled row may still show the lock state of the
        // notebook it held before.
        if (noteBookDTO.getNoteBookPassword().equals("")){
            holder.lockIV.setVisibility(View.GONE);
        }else{
            holder.lockIV.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView noteBookImage;
        TextView noteBookName;
        TextView notesCount;
        ImageView lockIV;
    }
}
