/*
 * Parses a text file of statements into AttributeDO records, one record per statement. Lines
 * starting with // are skipped. A line starting with update, insert or delete, in any case, opens
 * a statement and fixes its command. Later lines are buffered until a closing line. Each record
 * gets the joined text, the command name, the string form of StaticText.trueBoolean and a 1-based
 * id. Any exception, checked or not, is rethrown unchanged.
 */
package com.britefen.util;

import com.britefen.sql.table.AttributeDO;
import com.britefen.statics.StaticText;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

public class SqlFileReader
{

	public static AttributeDO[] readLines(String fileName)
	{
		FileReader reader = null;
		int id = 0;

		ArrayList<AttributeDO> list = new ArrayList<AttributeDO>();

		try
		{	
			reader = new FileReader(fileName);
			BufferedReader breader = new BufferedReader(reader);

			String line;
			boolean isUpdate = false;
			boolean isInsert = false;
			boolean isDelete = false;
			boolean isActive = false;
			StringBuffer strBuffer = new StringBuffer();

			while ((line = breader.readLine()) != null)
			{
				if (line.startsWith("//"))
					continue;

				// An opening line can also be the closing line, as with a one-line insert ending
				// in a semicolon.
				if (line.toLowerCase().startsWith("update") || line.toLowerCase().startsWith("insert") || line.toLowerCase().startsWith("delete"))
				{
					isActive = true;

					if (line.toLowerCase().startsWith("update"))
					{
						isInsert = false;
						isDelete = false;
						isUpdate = true;
					}
					if (line.toLowerCase().startsWith("insert"))
					{
						isInsert = true;
						isDelete = false;
						isUpdate = false;
					}
					if (line.toLowerCase().startsWith("delete"))
					{
						isInsert = false;
						isDelete = true;
						isUpdate = false;
					}
				}				
				
				// A statement closes when a line starts with basescope; or ends with one of the
				// three scope words and a semicolon, or, for inserts only, ends with any
				// semicolon. A closing line makes a record even if no statement was opened, and
				// with all flags false the command stays INSERT.
				if (line.toLowerCase().startsWith("basescope;") || line.toLowerCase().endsWith("basescope;")
						|| line.toLowerCase().endsWith("onelevelscope;") || line.toLowerCase().endsWith("subtreescope;")
						|| (isInsert && line.toLowerCase().endsWith(";")))
				{
					// Lines are joined with a space, so words on separate lines stay apart.
					strBuffer.append(line);

					{						
						String command = "INSERT";
						
						if (isUpdate)
							command = "UPDATE";
						else if (isDelete)
							command = "DELETE";
						else if (isInsert)
							command = "INSERT";
						
						// The id is pre-incremented, so the first record gets 1.
						AttributeDO model = new AttributeDO(strBuffer.toString(), "", "", command, String.valueOf(StaticText.trueBoolean), ++id);
						list.add(model);
					}
					strBuffer = new StringBuffer();
					
					isActive = false;
					isInsert = false;					
					isUpdate = false;
					isDelete = false;					
				}
				else
				{
					// Lines outside an opened statement are dropped.
					if (isActive)
						strBuffer.append(line).append(' ');
				}
			}
			reader.close();
			reader = null;

		}
		catch (Exception err)
		{
			// Checked exceptions pass through rethrow, so the caller sees the original exception
			// type.
			throw SqlFileReader.<RuntimeException>rethrow(err);
		}
		finally
		{
			try
			{
				if (reader != null)
					reader.close();
			}
			catch (Exception err)
			{
				err.printStackTrace();
			}
		}

		// An empty file, or one with no closing line, gives an empty array.
		return list.toArray(new AttributeDO[list.size()]);
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
