package imageutil;

import java.util.concurrent.Callable;

public final class Result2{
	public final Object value;
	public final Throwable error;

	public Result2(final Exception error, final Object value)
	{
		this.value = value;
		this.error = error;
	}

	public static Result2 failure(final Exception e)
	{
		return new Result2(e, (Object)null);
	}

	/**
	 * Runs the callable once. Any Exception becomes a failure, while Errors still propagate to the
	 * caller.
	 */
	public static Result2 fromCallable(final Callable callable)
	{
		Object result = null;
		try
		{
			Object value = callable.call();
			result = new Result2(null, value);
            return (Result2)result;
		}
		catch (Exception e)
		{
			return failure(e);
		}
	}

	/**
	 * Returns the value when it is non-null or no error is stored; otherwise rethrows the stored error unchecked, even a
	 * checked one.
	 */
	public final Object getOrThrow()
	{
		Object result = value;
		if(result == null && error != null)
			throw Result2.<RuntimeException>sneakyThrow(error);
		return result;
	}

	// Rethrows the stored throwable without declaring it as checked
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
