/*
 * Feature rule that holds for firmware below 4.2.6 or at 4.3.5 and above. For example, 4.3.0 is
 * rejected and 4.2.5 and 4.4.0 are accepted.
 */
package crypto;

import feature.Feature;
import version.FirmwareVersion;

public final class VersionRangeRule extends Feature {
	@Override
	public final boolean isSupported(final FirmwareVersion version) {
		return (version.compare(4, 2, 6) < 0 || version.compare(4, 3, 5) >= 0);
	}

	public VersionRangeRule(final String name) {
		super(name);
	}
}
