/*
 * Renders note rows with a name, a colour image looked up by name and an icon for the note's kind.
 * getView reuses recycled views through a holder kept in the plain tag and applies the shared
 * typeface to the name on each bind. The kind is matched against the text, image and audio string
 * resources, read through the context kept at construction, so stored kinds must equal those
 * strings exactly. Because getItem returns null and getItemId returns 0, callers read notes from
 * the list they passed in.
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

import com.pelbevan.dto.NotesDTO;
import com.pelbevan.notesnow.R;

import java.util.ArrayList;

public class NotesAdapter extends BaseAdapter {

    /**
     * Kept only for reading the note-type strings in getView.
     */
    private Context cntx;
    private LayoutInflater inflater;
    private int layoutId;
    private ArrayList<NotesDTO> notesList;
    private Typeface typeface;

    public NotesAdapter(Context cntx, int layoutId, ArrayList<NotesDTO> notesList, Typeface typeFace) {
        this.cntx=cntx;
        this.inflater = LayoutInflater.from(cntx);
        this.layoutId = layoutId;
        this.notesList = notesList;
        this.typeface = typeFace;
    }

    @Override
    public int getCount() {
        return notesList.size();
    }

    @Override
    public Object getItem(int position) {
        // Null for any position, so a click handler must index the list passed to the constructor
        // to get the note.
        return null;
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

            holder.notesImage = (ImageView) convertView.findViewById(R.id.note_img);
            holder.notesName = (TextView) convertView.findViewById(R.id.note_name);
            holder.noteTypeIV=(ImageView)convertView.findViewById(R.id.note_type_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.notesName.setTypeface(typeface);
        NotesDTO notesDTO = notesList.get(position);
        holder.notesName.setText(notesDTO.getNotesName());
        // The note's colour code is used as a drawable name; if no drawable has that name, the id
        // is 0.
        int id = convertView.getResources().getIdentifier(notesDTO.getNoteColorCode(), "drawable", convertView.getContext().getPackageName());
        holder.notesImage.setImageResource(id);

        // The type must not be null, since equals is called on it.
        String noteType=notesDTO.getNotesType();

        // The comparison is exact and case-sensitive. A type that matches none of the three leaves
        // the icon as the view last showed it.
        if(noteType.equals(cntx.getString(R.string.text))){
            holder.noteTypeIV.setImageResource(R.drawable.icon_text);
        }else if(noteType.equals(cntx.getString(R.string.image))){
            holder.noteTypeIV.setImageResource(R.drawable.icon_photo);
        }else if(noteType.equals(cntx.getString(R.string.audio))){
            holder.noteTypeIV.setImageResource(R.drawable.icon_mic);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView notesImage;
        TextView notesName;
        ImageView noteTypeIV;
    }
}
