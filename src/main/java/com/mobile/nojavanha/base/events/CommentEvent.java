/*
 * Empty event type with no fields or behavior.
 */
package com.mobile.nojavanha.base.events;

public class CommentEvent {

    public CommentEvent() {

    }
}
