/*
 * Top-level description of a zip archive, holding its header list, local header, Zip64 records,
 * file and flags.
 */
package ui.list.util;

import java.io.File;
import java.util.ArrayList;

public final class ZipModel implements Cloneable {
	public FileHeaderList fileHeaderList;
	public LocalFileHeader localFileHeader;
	public Zip64ExtraField zip64ExtraField;
	public Zip64EndRecord zip64EndRecord;
	public File zipFile;
	public boolean splitArchive;
	public boolean encrypted;

	public ZipModel() {
		new ArrayList<>();
		new ArrayList<>();
		// A new model gets a fresh empty header list, fresh sub-records, and encrypted set to
		// false.
		this.fileHeaderList = new FileHeaderList();
		this.localFileHeader = new LocalFileHeader();
		this.zip64ExtraField = new Zip64ExtraField();
		this.zip64EndRecord = new Zip64EndRecord();
		this.encrypted = false;
	}

	/**
	 * Object.clone makes a shallow copy, so a clone shares the header list and the sub-records
	 * with the original.
	 */
	@Override
	public final Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
