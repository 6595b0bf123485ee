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

    public ActionEventGenerator(Object owner) {
        setOwner(owner);
    }

    public void addActionListener(ActionListener l) {
        // The listener type is resolved once by name and cached in a static field; every add,
        // remove and fire compares against that same Class object.
        listenerList.add(actionListenerClass!=null? actionListenerClass : (actionListenerClass=classForName("java.awt.event.ActionListener")), l);
    }

    public void removeActionListener(ActionListener l) {
        listenerList.remove(actionListenerClass!=null? actionListenerClass : (actionListenerClass=classForName("java.awt.event.ActionListener")), l);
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

    void disown(){
        setOwner(this);
    }

    // private methods
    private void fireActionPerformed(String command, Object src){
        Object[] listeners = listenerList.getListenerList();
        ActionEvent e = null;
        // Walks the type/listener pairs from the end, so listeners added last are notified first.
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==(actionListenerClass!=null? actionListenerClass : (actionListenerClass=classForName("java.awt.event.ActionListener")))) {
                // One event is built lazily and shared by every matching listener; with no
                // listeners none is created.
                if (null == e){
                    e = new ActionEvent(src, ActionEvent.ACTION_PERFORMED, command);
                }
                ((ActionListener)listeners[i+1]).actionPerformed(e);
            }
        }
    }

    static Class classForName(String name){
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex) {
            // A missing listener class is turned into an Error, so callers need no
            // checked-exception handling.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    // this for a class reference
    private static Class actionListenerClass;
}
