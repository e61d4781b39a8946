/*
 * Carries one note's fields between screens and the notes DAO. NewCameraNote fills it for an image
 * note with empty data text, the reminder string as notifyDate and the image file path. It then
 * sets notesID before an update, or after the insert from the last inserted ID. The setters store
 * values unchecked.
 */
package com.pelbevan.dto;

public class NotesDTO {

    private int notesID;
    /**
     * Links the note to its notebook by that notebook's integer ID.
     */
    private int noteBookID;
    private String notesType;
    private String notesName;
    private String notesData;
    private String createdDate;
    /**
     * Holds the reminder as "date-time" text joined by a dash, or an empty string when no reminder
     * is set, as NewCameraNote writes it.
     */
    private String notifyDate;
    private String noteColorCode;
    /**
     * For image notes this is the absolute path of a file in the app's external files directory.
     */
    private String notesPath;

    public String getNotesPath() {
        return notesPath;
    }

    public void setNotesPath(String notesPath) {
        this.notesPath = notesPath;
    }


    public int getNotesID() {
        return notesID;
    }

    public void setNotesID(int notesID) {
        this.notesID = notesID;
    }

    public String getNotesType() {
        return notesType;
    }

    public void setNotesType(String notesType) {
        this.notesType = notesType;
    }

    public String getNotesName() {
        return notesName;
    }

    public void setNotesName(String notesName) {
        this.notesName = notesName;
    }

    public String getNotesData() {
        return notesData;
    }

    public void setNotesData(String notesData) {
        this.notesData = notesData;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getNotifyDate() {
        return notifyDate;
    }

    public void setNotifyDate(String notifyDate) {
        this.notifyDate = notifyDate;
    }

    public int getNoteBookID() {
        return noteBookID;
    }

    public void setNoteBookID(int noteBookID) {
        this.noteBookID = noteBookID;
    }

    public String getNoteColorCode() {
        return noteColorCode;
    }

    /**
     * The parameter name differs from the field, but the value is stored in noteColorCode.
     */
    public void setNoteColorCode(String colorCode) {
        this.noteColorCode = colorCode;
    }
}
