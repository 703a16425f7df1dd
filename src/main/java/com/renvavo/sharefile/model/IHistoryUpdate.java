/*
 * Contract for adding a history entry and signalling that history changed.
 */
package com.renvavo.sharefile.model;

public interface IHistoryUpdate
{
    public int addHistory(HistoryItem historyItem);
    
    public void notifyHistory();
}
