/*
 * Queues and sends stored acknowledgements. scheduleAck works out when the SEND_ACK task should
 * run from the stored "last_ack_complete_time" and "ackPeriod" preferences. sendAck reads pending
 * AckRecords from MarketingDatabase and posts them through AckRequest. Each outcome is handled
 * differently: success stamps the completion time and deletes the batch, a 4xx status deletes the
 * batch, and any other failure raises fail counts and schedules a retry. The completion timestamp
 * written by sendAck is what the next scheduleAck measures from.
 */
package ack;

import task.CommonTask;
import task.TaskScheduler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import constants.TimeConstants;
import app.storage.AckFailureUpdater;
import app.storage.MarketingDatabase;
import app.common.singleton.PreferenceProvider;

import com.samsung.android.sdk.smp.common.network.SmpRequestHelper;
import com.samsung.android.sdk.smp.common.network.RequestResult;
import com.samsung.android.sdk.smp.task.STask$CommonAction;

import java.util.ArrayList;

import push.smp.PushSettings;
import push.smp.PushStorage;
import records.AckRecord;

public abstract class AckSender
{
	public static final int ZERO = 0;

	/**
	 * A standard binary search over an array sorted in ascending order. For key 5 in {1,3,7}:
	 * mid=1 (3) sets lo=2, mid=2 (7) sets hi=1, and the loop ends with -(2+1) = -3. That is minus
	 * the insertion point minus one.
	 */
	public static int binarySearch( long key, long[] array )
	{
		int lo = 0;
		int hi = array.length - 1;

		while ( lo <= hi )
		{
			// The unsigned shift keeps the midpoint correct even if lo+hi overflows int.
			int mid = ( lo + hi ) >>> 1;
			long cmp = array[mid];
			if ( key > cmp ) { lo = mid + 1; }
			else if ( key < cmp ) { hi = mid - 1; }
			else { return mid; }
		}

		return -( lo + 1 ); 
	}

	public static void scheduleAck( Context context )
	{
		long currentTime = System.currentTimeMillis();
		PreferenceProvider storage = PushStorage.getInstance( context );
		long lastAckCompleteTime;
		synchronized ( storage )
		{
			lastAckCompleteTime = storage.getLong( 0L, "last_ack_complete_time" );
		}

		// A stored time later than now means the clock moved backward. Resetting the stamp to now
		// stops the next start time from being pushed out by the size of the jump.
		if ( currentTime < lastAckCompleteTime )
		{
			SmpLog.warn( "a", "device time is changed. update last ack complete time" );
			PreferenceProvider updateStorage = PushStorage.getInstance( context );
			long now = System.currentTimeMillis();
			synchronized ( updateStorage )
			{
				updateStorage.putLong( "last_ack_complete_time", now );
			}
		}

		CommonTask task = new CommonTask( STask$CommonAction.SEND_ACK, null );

		PreferenceProvider periodStorage = PushStorage.getInstance( context );
		long lastComplete;
		synchronized ( periodStorage )
		{
			// This is read again after the possible reset, so the start time uses the corrected
			// stamp.
			lastComplete = periodStorage.getLong( 0L, "last_ack_complete_time" );
		}
		long ackPeriod;
		synchronized ( periodStorage )
		{
			ackPeriod = periodStorage.getLong( 360L, "ackPeriod" );
		}

		// With the default ackPeriod of 360, the start time is 360 × ACK_PERIOD_UNIT past the last
		// completion.
		long startTime = ackPeriod * TimeConstants.ACK_PERIOD_UNIT + lastComplete;
		if ( System.currentTimeMillis() > startTime )
		{
			// When the task is already overdue, any pending instance is cancelled before running
			// it immediately, so it does not also fire later.
			TaskScheduler.cancel( context.getApplicationContext(), task );
			TaskScheduler.execute( context.getApplicationContext(), task );
			return;
		}

		TaskScheduler.schedule( context, task, startTime, 1 );
	}

	public static void sendAck( Context context )
	{
		if ( null == context )
		{
			SmpLog.error( "a", "sendAck fail. context null" );
			return;
		}

		MarketingDatabase database = MarketingDatabase.open( context );

		if ( null == database )
		{
			SmpLog.error( "a", "sendAck fail. dbHandler null" );
			return;
		}

		try
		{
			ArrayList<AckRecord> acks = database.getAcks();
			// With nothing pending, the method returns without a request or a timestamp update.
			if ( 0 == acks.size() )
			{
				return;
			}

			String appId = PushSettings.getInstance().getAid( context );
			if ( TextUtils.isEmpty( appId ) )
			{
				SmpLog.error( "a", "sendAck fail. appId is empty" );
				// Without an appId the acks cannot be addressed to any URL, so they are dropped
				// rather than kept.
				database.deleteAckList( acks );
				return;
			}

			RequestResult ackFlag = SmpRequestHelper.sendRequest( context, new AckRequest( context, appId, acks ), 60 );
			if ( ackFlag.success )
			{
				PreferenceProvider storage = PushStorage.getInstance( context );
				long completeTime = System.currentTimeMillis();
				synchronized ( storage )
				{
					storage.putLong( "last_ack_complete_time", completeTime );
				}
				database.deleteAckList( acks );
			}
			else if ( ackFlag.statusCode >= 400 && ackFlag.statusCode < 500 )
			{
				database.deleteAckList( acks );
			}
			else
			{
				// Holding the database lock here keeps the fresh read of the acks and the
				// fail-count transaction together.
				synchronized ( database )
				{
					ArrayList failedAcks = database.getAcks();
					database.runInTransaction( new AckFailureUpdater( database, failedAcks ), "incrementAckFailCount. " );
				}
				database.removeFailedAcks();
				// A retry is scheduled only if acks remain after removeFailedAcks. The is_retry
				// flag marks the task, and it runs ACK_RETRY_DELAY after now.
				if ( database.getAcks().size() > 0 )
				{
					Bundle data = new Bundle();
					data.putBoolean( "is_retry", true );
					CommonTask task = new CommonTask( STask$CommonAction.SEND_ACK, data );
					long delay = TimeConstants.ACK_RETRY_DELAY;
					long timeToRetry = System.currentTimeMillis() + delay;

					TaskScheduler.schedule( context, task, timeToRetry, 1 );
				}
			}
		}
		finally
		{
			// The finally block closes the database on every path past the null check, including
			// the early returns.
			database.close();
		}
	}
}
