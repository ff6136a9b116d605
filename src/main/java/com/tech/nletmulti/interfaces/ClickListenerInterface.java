/*
 * Two callbacks keyed by list position: a plain item click and a reply click.
 */
package com.tech.nletmulti.interfaces;

public interface ClickListenerInterface {
    void onItemClick(int position);

    void onItemClickReply(int position);
}
