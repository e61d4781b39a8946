/*
 * Holds one notebook's values as plain get/set properties with no checks; NewCameraNote reads the
 * ID of the notebook it finds by name and stores it on each note it creates.
 */
package com.pelbevan.dto;

public class NoteBookDTO {
    private int noteBookID;
    private String noteBookName;
    private String noteBookColor;
    private String noteBookPassword;
    /**
     * notesCount is stored exactly as given, and nothing here keeps it in step with the notes that
     * carry this notebook's ID.
     */
    private int notesCount;

    public int getNoteBookID() {
        return noteBookID;
    }

    public void setNoteBookID(int noteBookID) {
        this.noteBookID = noteBookID;
    }

    public String getNoteBookName() {
        return noteBookName;
    }

    public void setNoteBookName(String noteBookName) {
        this.noteBookName = noteBookName;
    }

    public String getNoteBookColor() {
        return noteBookColor;
    }

    public void setNoteBookColor(String noteBookColor) {
        this.noteBookColor = noteBookColor;
    }

    public String getNoteBookPassword() {
        return noteBookPassword;
    }

    public void setNoteBookPassword(String noteBookPassword) {
        this.noteBookPassword = noteBookPassword;
    }

    public int getNotesCount() {
        return notesCount;
    }

    public void setNotesCount(int notesCount) {
        this.notesCount = notesCount;
    }
}
