package com.tordero.sharevideostatus.data.network.nodeModels;

import java.util.List;

public class Hits {
    private List<Hit> hits;

    public List<Hit> getHits() {
        return hits;
    }
}
