/*
 * Runs a state machine whose per-state behaviour lives in a StateProcessor. Each message goes to
 * the current state. A switchState requested during handling is applied afterwards, by sending
 * exit to the old state and enter to the new one.
 */
package com.talvatra.block3d;

public class StateMachine
{
	
	private int currentState;

	private StateProcessor stateProcessor;
	
	private boolean stateChanged;
	
	private int newState;
	
	private static final int STATE_SWITCH_SAFETY_COUNTER = 10;

	public StateMachine(StateProcessor processor)
	{
		stateProcessor = processor;
		
		currentState = -1;
	}
	
	/**
	 * A switchState made during this enter message takes effect only on the next processMessage.
	 */
	public void initialize(int initialState, int param) throws Exception
	{
		currentState = initialState;
		
		stateProcessor.processState(currentState, Config.MSG_STATE_ENTER, param);
	}
	
	public void deinitialize() throws Exception
	{
		stateProcessor.processState(currentState, Config.MSG_STATE_EXIT, 0);
		
		currentState = -1;
	}
	
	public void processMessage(int message, int param) throws Exception
	{
		stateProcessor.processState(currentState, message, param);
		
		// Loops because an enter handler may itself call switchState, which chains transitions.
		while (stateChanged)
		{
			//Deinitialize current
			stateProcessor.processState(currentState, Config.MSG_STATE_EXIT, param);
			
			//Switch to new
			currentState = newState;
			
			stateChanged = false;
			
			//Initialize new current
			stateProcessor.processState(currentState, Config.MSG_STATE_ENTER, param);
		}
	}
	
	public void switchState(int newState)
	{
		stateChanged = true;
		
		this.newState = newState;
	}
	
	/**
	 * @return the currentState
	 */
	public int getCurrentState()
	{
		return currentState;
	}

	public boolean isCurrentState(int state)
	{
		return (currentState == state);
	}
}
