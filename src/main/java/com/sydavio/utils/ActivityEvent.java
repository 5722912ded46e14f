package com.sydavio.utils;

/**
 * The code posted on the EventBus: 29, 30, 31 and 33 on logout, 0x23 when the questionnaire is
 * left, 37 closes the vest screens.
 */
public class ActivityEvent {
    private int text;

    public ActivityEvent(int text) {
        this.text = text;
    }

    public int getText() {
        return text;
    }
}
