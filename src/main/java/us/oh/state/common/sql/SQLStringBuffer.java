package us.oh.state.common.sql;

/**
 * Utility class for building SQL statements from a string buffer.
 * This class is useful when you wish to accumulate values in batch,
 * formatting them for either an insert or update statement. Strings
 * are quoted by presenting them as appendString({string},true), and
 * are requoted via the requote() method here before assembly into the
 * completed statement. Numeric values should be sent via
 * appendNumber({number},true). After the statement parameters have been
 * configured this way, generate a statement via getInsertStatement() or
 * getUpdateStatement(). This class assumes you know the proper order
 * of columns to be set; no validation of order is done.
 * Generated statements do not end with a semicolon.
 */

public class SQLStringBuffer {
   private StringBuffer values = null;

/**
 * Append a string to complete the <b>Values()</b> or <b>Set</b> clause.
 * @param data the String to add to the buffer
 * @param more if true, appendComma() will be called
 */
public void appendString ( String data, boolean more ) {
   values.append("'" + requote(data) + "'");
   if(more) appendComma();
   }
/**
 * Append a number to complete the <b>Values()</b> or <b>Set</b> clause.
 * @param data the String to add to the buffer
 * @param more if true, appendComma() will be called
 */
public void appendNumber ( String data, boolean more ) {
   values.append(data);
   if(more) appendComma();
   }
/**
 * This method adds a field assignment with a quoted string value to the buffer.
 * The value is requoted and enclosed in single quotes.
 * @param field the name of the string typed field to be added to the set clause
 * @param data the String to add to the buffer
 * @param more if true, appendComma() will be called
 */
public void appendSetString ( String field, String data, boolean more ) {
   values.append(" " + field + "='" + requote(data) + "'");
   if(more) appendComma();
   }
/**
 * This method adds a literal number to the buffer.
 * It assumes suitable quotes, % signs, or other markers were
 * added to the number by the caller.
 * @param field the name of the number typed field to be added to the set clause
 * @param data the number to add to the buffer
 * @param more if true, appendComma() will be called
 */
public void appendSetNumber ( String field, String data, boolean more ) {
   values.append(" " + field + "=" + data);
   if(more) appendComma();
   }
/**
 * A comma is added to the buffer. Used internally, you may want to call this
 * to allow for NULL fields in wide statements.
 */
public void appendComma () {
   values.append(",");
   }
/**
 * This method completes the insert statement using the current buffer,
 * and returns the String. The string does not have a trailing semicolon.
 * This method can be called multiple times as long as the buffer structure
 * values are not changed between calls.
 * @param dest the name of the table to have a row inserted into
 * @return the String containing the desired SQL insert statement
 */
public String getInsertStatement ( String dest ) {
   return "insert into " + dest + " values (" + values.toString() + ")";
   }
/**
 * This method completes the update statement using the current buffer,
 * and returns the String. The string does not have a trailing semicolon.
 * This method can be called multiple times as long as the buffer structure
 * values are not changed between calls.
 * @param dest the name of the table to be updated
 * @param where a string representng the desired rows (the where clause)
 * @return the String containing the desired SQL update statement
 */
public String getUpdateStatement ( String dest, String where ) {
   return "update " + dest + " set " + values.toString() + " where " + where;
   }
/**
 * This method returns a requoted string, where all single quotes in the source
 * have been doubled to allow passing them to an SQL statement safely.
 * All occurances of ' (single quote) will be doubled to ''.
 * @param source the String to be requoted
 * @return the requoted string
 */
public static String requote ( String source ) {
   if(source == null) return "";
   StringBuffer out = new StringBuffer();
   int max = source.length();
   for(int i=0; i<max; ++i) {
      char k = source.charAt(i);
      if(k == '\'') out.append(k);
      out.append(k);
      }
   return out.toString().trim();
   }

   public SQLStringBuffer  () {
      values = new StringBuffer();
   }

}
