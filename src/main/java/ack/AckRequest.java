/*
 * Builds the acknowledgement upload request for a set of stored ack records. getUrl appends the
 * appId and then "ack" as two path segments to the shared server URI. getRequestBody reads the
 * push type and push token from PushStorage and wraps one JSON object per record, made by
 * toJsonObject, in a "data" array. Gzip is off for this request.
 */
package ack;

import reminder.share.BaseRequest;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import com.samsung.android.sdk.smp.common.exception.InternalException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import push.smp.PushStorage;
import records.AckRecord;

public final class AckRequest extends BaseRequest
{
	/**
	 * The context is kept so that getRequestBody can read PushStorage when the body is built, not
	 * when the request is constructed.
	 */
	public final Context		  context;
	public final String		  appId;
	/**
	 * Must be non-null. An empty list gives an empty "data" array.
	 */
	public final ArrayList<AckRecord> acks;

	public AckRequest( final Context context, final String appId, final ArrayList<AckRecord> ackRows )
	{
		this.context = context;
		this.appId = appId;
		this.acks = ackRows;
	}

	@Override
	public final boolean useGzip()
	{
		return false;
	}

	@Override
	public final int getMethod()
	{
		return 1;
	}

	@Override
	public final String getUrl( final Context context )
	{
		// If there is no server URI, the method returns null instead of a partial URL.
		Uri uri = BaseRequest.getServerUri( context );
		if ( null == uri ) { return null; }

		String path = uri.buildUpon()
				.appendPath( this.appId )
				.appendPath( "ack" )
				.toString();

		return path;
	}

	@Override
	public final JSONObject getRequestBody() throws InternalException.InvalidDataException
	{
		PushStorage storage = PushStorage.getInstance( this.context );
		String pushToken = storage.getPid();
		String providerType = storage.getPushType();
		JSONObject jsonObject = new JSONObject();
		try
		{
			// A null provider type or token is sent as an empty string, so both keys are always
			// present.
			jsonObject.put( "ptype", null != providerType ? providerType : "" );
			jsonObject.put( "pushtoken", null != pushToken ? pushToken : "" );

			JSONArray dataArray = new JSONArray();
			for ( AckRecord ack : this.acks )
			{
				dataArray.put( toJsonObject( ack ) );
			}
			jsonObject.put( "data", dataArray );
		}
		catch ( JSONException e )
		{
			// A JSONException is logged and rethrown as InvalidDataException, so callers only
			// handle that one checked type.
			SmpLog.error( "b", e.toString() );
			throw new InternalException.InvalidDataException();
		}
		return jsonObject;
	}

	public static JSONObject toJsonObject( AckRecord row ) throws JSONException
	{
		JSONObject o = new JSONObject();
		String requestId = row.requestId;
		String errorMessage = row.errorMessage;
		String errorCode = row.errorCode;

		// requestID falls back to "" when null. timestamp is always written.
		o.put( "requestID", null != requestId ? requestId : "" );
		o.put( "timestamp", row.timestamp );
		// TextUtils.isEmpty treats both null and "" as empty. For example, errorCode "" with
		// errorMessage "timeout" writes only errorMsg.
		if ( !TextUtils.isEmpty( errorCode ) ) { o.put( "errorCode", errorCode ); }
		if ( !TextUtils.isEmpty( errorMessage ) ) { o.put( "errorMsg", errorMessage ); }

		return o;
	}
}
