/*
 * Owns the SQLite database Foodmaker.db with two tables. In Recipes, each row holds a recipe name,
 * up to four ingredient names, their count, instructions, a link and the author's LoginId. Users
 * holds a login id, name and password. Activities create a DbHelper, call one insert or query
 * method, and read the returned Cursor, which the caller must close. Lookup by ingredients depends
 * on the Count column: a recipe saved with N ingredients is only found by the displaylist method
 * for the same N.
 */
package com.quadatec.bhrugesh.foodmaker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    private static final String Database_Name="Foodmaker.db";
    private static final String Table_Name1="Recipes";
    private static final String Col1="Id";
    private static final String Col2="RecipeName";
    private static final String Col3="Ingredient1";
    private static final String Col4="Ingredient2";
    private static final String Col5="Ingredient3";
    private static final String Col6="Count";
    private static final String Col7="Instructions";
    private static final String Col8="Link";
    /**
     * The key column of Users shares the name "Id" with Recipes, and Col10 (LoginId) is used in
     * both tables.
     */
    private static final String Col9="Id";
    private static final String Col10="LoginId";
    private static final String Table_Name2="Users";
    private static final String Col11="Name";
    private static final String Col12="Password";
    private static final String Col13="Ingredient4";

    /**
     * Ingredient4 (Col13) sits right after Ingredient3 in the column order, before Count.
     */
    private static final String createtab1 = "CREATE TABLE "+Table_Name1+"("+Col1+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"+Col2+" TEXT,"+Col3+" TEXT,"+Col4+" TEXT,"+Col5+" TEXT,"+Col13+" TEXT,"+Col6+" INTEGER,"+Col7+" TEXT,"+Col8+" TEXT,"+Col10+" TEXT)";
    private static final String createtab2 = "CREATE TABLE "+Table_Name2+"("+Col9+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"+Col10+" TEXT,"+Col11+" TEXT,"+Col12+" TEXT)";

    public DbHelper(Context c){
        // Schema version 1; raising this number makes SQLiteOpenHelper run onUpgrade.
        super(c,Database_Name,null,1);
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createtab1);
        db.execSQL(createtab2);

    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops both tables along with all their rows, then rebuilds the schema through
        // onCreate.
        db.execSQL("DROP TABLE IF EXISTS Recipes");
        db.execSQL("DROP TABLE IF EXISTS Users");
        onCreate(db);
    }

    public boolean signupinsert(String id,String name,String pwd){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(Col10,id);
        contentValues.put(Col11,name);
        contentValues.put(Col12,pwd);

        // SQLiteDatabase.insert returns -1 on failure, otherwise the new row id. Only Id is a key
        // in Users, so a repeated login id is stored as another row.
        long result=db.insert(Table_Name2,null,contentValues);
        if (result==-1)
            return false;
        else
            return true;
    }

    public Cursor login(String id,String pwd){

        SQLiteDatabase db = this.getReadableDatabase();
        // Both values are bound through ? placeholders. An empty cursor means no user has that id
        // and password.
        return db.rawQuery("select * from "+Table_Name2+" where "+Col10+"= ? AND "+Col12+"= ?",
                new String[]{String.valueOf(id),String.valueOf(pwd)});
    }

    /**
     * Saves a one-ingredient recipe: the unused ingredient columns get "" and Count gets 1, which
     * is what displaylist1 filters on. insertrecipe2 to insertrecipe4 follow the same pattern with
     * Count 2, 3 and 4.
     */
    public boolean insertrecipe1(String Rname,String Ing1,String insts,String lnk,String id){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(Col2,Rname);
        contentValues.put(Col3,Ing1);
        contentValues.put(Col4,"");
        contentValues.put(Col5,"");
        contentValues.put(Col13,"");
        contentValues.put(Col6,1);
        contentValues.put(Col7,insts);
        contentValues.put(Col8,lnk);
        contentValues.put(Col10,id);

        long result=db.insert(Table_Name1,null,contentValues);
        if (result==-1)
            return false;
        else
            return true;
    }

    public boolean insertrecipe2(String Rname,String Ing1,String Ing2,String insts,String lnk,String id){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(Col2,Rname);
        contentValues.put(Col3,Ing1);
        contentValues.put(Col4,Ing2);
        contentValues.put(Col5,"");
        contentValues.put(Col13,"");
        contentValues.put(Col6,2);
        contentValues.put(Col7,insts);
        contentValues.put(Col8,lnk);
        contentValues.put(Col10,id);

        long result=db.insert(Table_Name1,null,contentValues);
        if (result==-1)
            return false;
        else
            return true;
    }

    public boolean insertrecipe3(String Rname,String Ing1,String Ing2,String Ing3,String insts,String lnk,String id){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(Col2,Rname);
        contentValues.put(Col3,Ing1);
        contentValues.put(Col4,Ing2);
        contentValues.put(Col5,Ing3);
        contentValues.put(Col13,"");
        contentValues.put(Col6,3);
        contentValues.put(Col7,insts);
        contentValues.put(Col8,lnk);
        contentValues.put(Col10,id);

        long result=db.insert(Table_Name1,null,contentValues);
        if (result==-1)
            return false;
        else
            return true;
    }

    public boolean insertrecipe4(String Rname,String Ing1,String Ing2,String Ing3,String Ing4,String insts,String lnk,String id){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(Col2,Rname);
        contentValues.put(Col3,Ing1);
        contentValues.put(Col4,Ing2);
        contentValues.put(Col5,Ing3);
        contentValues.put(Col13,Ing4);
        contentValues.put(Col6,4);
        contentValues.put(Col7,insts);
        contentValues.put(Col8,lnk);
        contentValues.put(Col10,id);

        long result=db.insert(Table_Name1,null,contentValues);
        if (result==-1)
            return false;
        else
            return true;
    }

    public Cursor displaylist1(String a){

        SQLiteDatabase db = this.getReadableDatabase();
        // Finds recipes saved with exactly one ingredient that equals a.
        return db.rawQuery("select "+Col2+" from "+Table_Name1+" where "+Col6+"= 1 AND "+Col3+"= ?",
                new String[]{String.valueOf(a)});
    }

    public Cursor displaylist2(String a,String b){

        SQLiteDatabase db = this.getReadableDatabase();
        String[] v={String.valueOf(a),String.valueOf(b)};
        // Matches two-ingredient recipes whose Ingredient1 and Ingredient2 are each one of a or b,
        // so order does not matter. For example, with a = Carrot and b = Potato, rows (Carrot,
        // Potato) and (Potato, Carrot) both match, and so does a row with Carrot in both columns.
        // The values of v are repeated because each ? binds one value.
        return db.rawQuery("select "+Col2+" from "+Table_Name1+" where "+Col6+"= 2 AND (("+Col3+"= ? OR "+Col3+"= ?) AND ("+Col4+"= ? OR "+Col4+"= ?))",
                new String[]{v[0],v[1],v[0],v[1]});
    }

    public Cursor displaylist3(String a,String b,String c){

        SQLiteDatabase db = this.getReadableDatabase();
        String[] v={String.valueOf(a),String.valueOf(b),String.valueOf(c)};
        // Same pattern for three ingredients: each of the three ingredient columns must equal one
        // of a, b or c, giving nine bound values.
        return db.rawQuery("select "+Col2+" from "+Table_Name1+" where "+Col6+"= 3 AND (("+Col3+"= ? OR "+Col3+"= ? OR "+Col3+"= ?) AND ("+Col4+"= ? OR "+Col4+"= ? OR "+Col4+"= ?) AND ("+Col5+"= ? OR "+Col5+"= ? OR "+Col5+"= ?))",
                new String[]{v[0],v[1],v[2],v[0],v[1],v[2],v[0],v[1],v[2]});
    }

    public Cursor displaylist4(String a,String b,String c,String d){

        SQLiteDatabase db = this.getReadableDatabase();
        String[] v={String.valueOf(a),String.valueOf(b),String.valueOf(c),String.valueOf(d)};
        // Four-ingredient version, with sixteen bound values in four groups of a, b, c, d.
        return db.rawQuery("select "+Col2+" from "+Table_Name1+" where "+Col6+"= 4 AND (("+Col3+"= ? OR "+Col3+"= ? OR "+Col3+"= ? OR "+Col3+"= ?) AND ("+Col4+"= ? OR "+Col4+"= ? OR "+Col4+"= ? OR "+Col4+"= ?) AND ("+Col5+"= ? OR "+Col5+"= ? OR "+Col5+"= ? OR "+Col5+"= ?)" +
                " AND ("+Col13+"= ? OR "+Col13+"= ? OR "+Col13+"= ? OR "+Col13+"= ?))",
                new String[]{v[0],v[1],v[2],v[3],v[0],v[1],v[2],v[3],v[0],v[1],v[2],v[3],v[0],v[1],v[2],v[3]});
    }

    public Cursor youtube(String a){
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns Instructions, Link and LoginId, in that column order, for every recipe with
        // exactly this name.
        return db.rawQuery("select "+Col7+","+Col8+","+Col10+" from "+Table_Name1+" where "+Col2+"= ?",
                new String[]{String.valueOf(a)});
    }

    public Cursor displayall(){
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("select "+Col2+" from "+Table_Name1,null);
    }

    public Cursor max(){
        SQLiteDatabase db = this.getReadableDatabase();
        // The aggregate query returns one row, whose value is NULL when the table is empty.
        return db.rawQuery("select MAX("+Col1+") from "+Table_Name1,null);
    }

    public Cursor min(){
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("select MIN("+Col1+") from "+Table_Name1,null);
    }

    public Cursor random(int a){
        SQLiteDatabase db = this.getReadableDatabase();
        // a is an int, so it is concatenated into the SQL rather than bound. The cursor is empty
        // when no row has that Id.
        return db.rawQuery("select "+Col2+" from "+Table_Name1+" where "+Col1+"="+a,null);
    }

    public boolean delete(String Rname){
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every recipe with this name and returns true if at least one row was deleted.
        int result=db.delete(Table_Name1, "RecipeName = ?",new String[] {Rname});
        if(result>0)
            return true;
        else
            return false;
    }
}
