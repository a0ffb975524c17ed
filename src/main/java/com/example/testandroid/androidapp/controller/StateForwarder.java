/*
 * Relays each int array received through IntArrayCallback to the controller's stateListener as
 * onIndicesSet, and does nothing while no listener is set.
 */
package com.example.testandroid.androidapp.controller;

class StateForwarder implements IntArrayCallback {
    final TimelineOverlayController controller;

    StateForwarder(TimelineOverlayController controller) {
        this.controller = controller;
    }

    @Override
    public void onIntArrayReceived(int[] iArr) {
        if (this.controller.stateListener != null) {
            this.controller.stateListener.onIndicesSet(iArr);
        }
    }
}
