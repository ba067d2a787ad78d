// Stand-in for WilliamChart 2.5 (the served 2.2 has another package layout): the entries of one set.
package com.db.chart.model;

import java.util.ArrayList;

public abstract class ChartSet {
    private final ArrayList<ChartEntry> entries = new ArrayList<>();

    public void addEntry(ChartEntry entry) {
        entries.add(entry);
    }

    public ArrayList<ChartEntry> getEntries() {
        return entries;
    }

    public int size() {
        return entries.size();
    }
}
