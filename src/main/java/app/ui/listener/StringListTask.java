package app.ui.listener;

import black.orange.background.changer.corner.ui.activity.BackgroundSelectActivity;

import e.h.d.c.a_2;

import java.util.List;

/**
 * Typed to List<String>. The constructor ignores its activity argument.
 */
public class StringListTask extends a_2<List<String>> {
    public StringListTask(BackgroundSelectActivity backgroundSelectActivity) {
    }
}
