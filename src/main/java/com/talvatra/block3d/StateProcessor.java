/*
 * Receives every message for a state, including the enter and exit messages that StateMachine
 * sends.
 */
package com.talvatra.block3d;

public interface StateProcessor
{
	void processState(int state, int message, int param) throws Exception;
}
