/*
 * Immutable value for one category card: the constructor sets every field once and the getters
 * only read them, so a Category's texts and audio sources never change after it is built.
 */
package com.velraRel.marathi;

/**
 * One card of the category home: name (English), translate (Marathi), img and the
 * US/Australian/British audio of its name.
 */
public final class Category {
    /**
     * Kept as an int apart from the texts.
     */
    private final int id;
    private final String name;
    private final String translate;
    private final String img;
    /**
     * The three audio sources stay separate so a player can choose one by the pronunciation
     * setting, as ClassifiedWordsDetailActivity does with its Us, Au and Uk extras.
     */
    private final String usAudio;
    private final String auAudio;
    private final String ukAudio;

    public Category(int id, String name, String translate, String img, String usAudio, String auAudio, String ukAudio) {
        this.id = id;
        this.name = name;
        this.translate = translate;
        this.img = img;
        this.usAudio = usAudio;
        this.auAudio = auAudio;
        this.ukAudio = ukAudio;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTranslate() {
        return translate;
    }

    public String getImg() {
        return img;
    }

    public String getUsAudio() {
        return usAudio;
    }

    public String getAuAudio() {
        return auAudio;
    }

    public String getUkAudio() {
        return ukAudio;
    }
}
