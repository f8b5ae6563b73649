/*
 * A Transferable that offers no data flavors, supports none, and refuses every transfer request;
 * the content field is only held here and never read.
 */
package app.mime;

import app.session.DataSourceFactory;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * {@link java.awt.datatransfer.Transferable} holding a {@link DataSourceFactory}.
 */
public final class FlavorTransferable implements Transferable {
	public DataSourceFactory content;

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[0];
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return false;
	}

	@Override
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		// Every flavor is rejected, including ones a caller might expect.
		throw new UnsupportedFlavorException(flavor);
	}
}
