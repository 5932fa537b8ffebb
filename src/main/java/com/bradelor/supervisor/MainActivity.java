/*
 * Runs the app through Capacitor's BridgeActivity, adding no behavior of its own.
 */
package com.bradelor.supervisor;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
