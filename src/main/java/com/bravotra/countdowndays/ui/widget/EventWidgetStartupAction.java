/*
 * Lists the outcomes the widget configure screen can take on launch, as chosen by
 * EventWidgetStartupGate.
 */
package com.bravotra.countdowndays.ui.widget;

public enum EventWidgetStartupAction {

    CANCEL,

    LAUNCH_FIRST_ACTIVITY,

    SHOW_EVENT_PICKER

}
