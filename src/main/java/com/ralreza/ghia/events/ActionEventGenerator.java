/*
 * Keeps a list of ActionListeners and sends each one an ActionEvent carrying a command string. The
 * event source is an owner object, which defaults to the generator itself. Both public fire
 * methods pass the current owner to one private loop.
 */
package com.ralreza.ghia.events;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.EventListenerList;

public class ActionEventGenerator
{
    // this for a listener list
    private EventListenerList listenerList = new EventListenerList();

    // this for a listener reference
    private Object owner = this;

    public ActionEventGenerator() {
        setOwner(this);
    }

    /**
     * The given owner becomes the source of every event fired afterwards.
     */
    public ActionEventGenerator(Object owner) {
        setOwner(owner);
    }

    public void addActionListener(ActionListener l) {
        listenerList.add(ActionListener.class, l);
    }

    public void removeActionListener(ActionListener l) {
        listenerList.remove(ActionListener.class, l);
    }

    public void fire(String command){
        fireActionPerformed(command, owner);
    }

    public void fireActionPerformed(String command) {
        fireActionPerformed(command, owner);
    }

    //  getters and setters for owner object
    Object getOwner() {
        return owner;
    }

    void setOwner(Object newValue) {
        owner = newValue;
    }

    /**
     * Makes later events name the generator itself as their source again.
     */
    void disown(){
        setOwner(this);
    }

    // private methods
    private void fireActionPerformed(String command, Object src){
        // The array holds class and listener pairs, so the loop steps by two from the end and
        // notifies the most recently added listener first.
        Object[] listeners = listenerList.getListenerList();
        ActionEvent e = null;
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==ActionListener.class) {
                // One event is built only when a listener exists, and all listeners share it.
                if (null == e){
                    e = new ActionEvent(src, ActionEvent.ACTION_PERFORMED, command);
                }
                ((ActionListener)listeners[i+1]).actionPerformed(e);
            }
        }
    }
}
