/*
 * Tracks the app's activities in one static Stack that every caller shares, reached through a
 * lazily created singleton. Activities go on top through addActivity or pushActivity. The finish
 * methods remove activities from the stack and call finish(), while the remove and detach methods
 * only drop the reference. Static helpers query running tasks through ActivityManager, bring a
 * task to the front, or open the home screen and end the process.
 */
package com.common.android.library_common.util_common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.common.android.library_common.logutil.TraceLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Stack;

/**
 * Keeps a static stack of activities.
 */
public class ActivityStackManager {
	private static final String tag = "a";
	/**
	 * Static, so the stack outlives any instance, and every instance method works on this single
	 * field.
	 */
	private static Stack< Activity > activityStack = new Stack< Activity >( );

	private static ActivityStackManager instance;

	/**
	 * Created on first call; the private constructor makes this the only way to get an instance.
	 */
	public static ActivityStackManager getInstance( ) {

		if ( instance == null ) {
			instance = new ActivityStackManager( );
		}
		return instance;
	}

	public static void exitApp( Context context ) {
		// FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the home screen; System.exit(0)
		// then ends the process right after the launch request.
		Intent home = new Intent( Intent.ACTION_MAIN );
		home.addCategory( Intent.CATEGORY_HOME );
		home.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		context.startActivity( home );
		System.exit( 0 );
	}

	public static ActivityManager.RunningTaskInfo findTaskByClassName( Context context, String className ) {
		ActivityManager mAm = (ActivityManager)context.getSystemService( Activity.ACTIVITY_SERVICE );
		// Checks at most 30 tasks and matches only each task's base activity class name; tasks
		// that don't match are logged, and null comes back when none match.
		List< ActivityManager.RunningTaskInfo > mRunningTask = mAm.getRunningTasks( 30 );
		ActivityManager.RunningTaskInfo runInfo = null;
		for ( int i = 0; i < mRunningTask.size( ); i++ ) {
			runInfo = mRunningTask.get( i );
			if ( runInfo.baseActivity.getClassName( ).equals( className ) ) {
				return runInfo;
			}
			TraceLogger.debug( "runInfo:--->" + runInfo.baseActivity.getClassName( ) );
		}
		return null;
	}
	
	public static void logRunningTasks(Context context ) {
		ActivityManager mAm = (ActivityManager)context.getSystemService( Activity.ACTIVITY_SERVICE );
		List< ActivityManager.RunningTaskInfo > mRunningTask = mAm.getRunningTasks( 30 );
		ActivityManager.RunningTaskInfo runInfo = null;
		for ( int i = 0; i < mRunningTask.size( ); i++ ) {
			runInfo = mRunningTask.get( i );
			TraceLogger.debug( "runInfo:--->" + runInfo.baseActivity.getClassName( ) );
		}
	}

	/**
	 * 将指定任务移到前台
	 * @param context 上下文
	 * @param taskId 任务id
	 */
	public static void bringTaskToFront(Context context,int taskId){
		ActivityManager mAm = (ActivityManager)context.getSystemService( Activity.ACTIVITY_SERVICE );
		// MOVE_TASK_WITH_HOME places the home screen behind the task, so leaving the task returns
		// home.
		mAm.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME);
	}

	public void finishAllAndExit( Boolean exit ) {
		try {
			finishAllActivities( );
		} catch ( Exception e ) {
			return;
		} finally {
			// The process is killed only when exit is true; the early return in catch does not
			// skip this finally block.
			if ( exit ) {
				System.exit( 0 );
			}
		}
	}

	/**
	 * Appends to the top, like pushActivity; the null check only rebuilds the stack if the field
	 * was set to null.
	 */
	public synchronized Activity addActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack< Activity >( );
		}
		activityStack.add( activity );
		TraceLogger.debug( "activityStack size---->" + activityStack.size( ) );
		return activity;
	}

	public void finishActivity(Activity activity) {
		if ( activity != null ) {

			// 从堆栈移除指定的Activity
			activityStack.remove( activity );
			activity.finish( );
		}
	}

	public void finishActivitiesOfClass(Class< ? > cls) {
		if ( activityStack != null ) {
			// Looping over a copy lets the body remove from activityStack without a
			// ConcurrentModificationException; exact class equality means subclasses are not
			// matched.
			for ( Activity activity : new ArrayList< Activity >( activityStack ) ) {
				if ( activity.getClass( ).equals( cls ) ) {

					activityStack.remove( activity );

					finishActivity( activity );
				}

			}
		}
	}

	public void finishAllActivities( ) {
		try {
			// Going from the top index down keeps the removals made by finishActivity from
			// shifting entries not yet visited, as long as each activity appears once.
			for ( int i = getActivityCount( ) - 1; i >= 0; i-- ) {
				TraceLogger.debug( "  ???? size-->" + getActivityCount( ) );
				if ( activityStack.get( i ) != null ) {
					TraceLogger.debug( " finish activityStack " + i + ":-->" + activityStack.get( i ).getClass( ).getName( ) );
					finishActivity( activityStack.get( i ) );
				} else {
					TraceLogger.debug( " finish activityStack  null " + i + ":-->" + activityStack.get( i ).getClass( ).getName( ) );

				}
			}
		} catch ( Exception ex ) {
			ex.printStackTrace( );
		}
		TraceLogger.debug( "  ???? size-->" + getActivityCount( ) );
		// Empties whatever is left, including entries skipped after an exception, so the stack
		// ends empty.
		activityStack.clear( );
	}

	public void finishOthers( Activity activity ) {
		if ( activityStack != null ) {
			for ( int i = 0; i < activityStack.size( ); i++ ) {
				Activity act = activityStack.get( i );
				// Finishes every activity except the given one.
				if ( act != activity ) {
					act.finish( );
					removeActivity( act );
					// Stepping back keeps i on the element that moved into the removed slot. For
					// example, keeping B in [A, B, C] removes A at 0, keeps B at 0, then removes C
					// at 1. Matching is by reference.
					i--;
				}
			}
		}
	}

	public boolean isTopActivity( Activity activity ) {

		boolean result = false;

		if ( activity != null ) {
			// Compares by reference with the top entry; peek throws EmptyStackException when the
			// stack is empty and a non-null activity is passed.
			result = activity == activityStack.peek( );
		}
		TraceLogger.verbose( " isTopActivity -- " + activity + " -- is" + result );
		return result;
	}

	public synchronized Activity pushActivity( Activity activity ) {

		if ( activityStack == null ) {
			activityStack = new Stack< Activity >( );
		}
		// Stack.push returns its argument, so result is the activity that was passed in.
		Activity result = activityStack.push( activity );
		TraceLogger.debug( "push size--->" + activityStack.size( ) );
		return result;

	}

	private ActivityStackManager( ) {
	}

	public synchronized boolean containsActivity( Activity activity ) {
		return activityStack.contains( activity );
	}

	public boolean isStackEmpty( ) {
		return activityStack.empty( );
	}

	public synchronized Activity getActivityAt( int index ) {
		return activityStack.get( index );
	}

	/**
	 * Returns the live static stack, not a copy, so changes made through it affect every caller.
	 */
	public Stack< Activity > getActivityStack( ) {
		return activityStack;
	}

	/**
	 * peek and pop throw EmptyStackException on an empty stack.
	 */
	public synchronized Activity peekActivity( ) {
		return activityStack.peek( );
	}

	public synchronized Activity popActivity( ) {
		return activityStack.pop( );
	}

	public synchronized Activity removeActivityAt( int index ) {
		return activityStack.remove( index );
	}

	public synchronized boolean removeActivity( Activity activity ) {
		return activityStack.remove( activity );
	}

	/**
	 * Drops the reference without calling finish() and ignores null.
	 */
	public void detachActivity( Activity activity ) {
		if ( activity != null ) {
			activityStack.remove( activity );
		}
	}

	public synchronized boolean removeActivities( Collection< Activity > activities ) {
		return activityStack.removeAll( activities );
	}

	/**
	 * Stack.search returns a 1-based position counted from the top, or -1 when the activity is
	 * absent.
	 */
	public synchronized int searchActivity( Activity activity ) {
		return activityStack.search( activity );
	}

	public synchronized int getActivityCount( ) {
		return activityStack.size( );
	}

}
