package com.valrabex.bt.dialog;

/**
 * Hook consulted with the tapped channel's type.
 */
public interface ShareListener {

    /** True when the channel was handled here and the dialog's own share must be skipped. */
    boolean onShareClick(String channelType);
}
