// Stand-in for Glide's DataFetcher: opens the data of one load.
package com.bumptech.glide.load.data;

import java.io.IOException;

public interface DataFetcher<T> {

    /**
     * Returns the data directly; Glide's reports it through a callback.
     */
    T loadData() throws IOException;
}
