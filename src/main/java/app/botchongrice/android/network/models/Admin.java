/*
 * Gson fills both public fields from the server's JSON by name, and id also keys the Room table.
 */
package app.botchongrice.android.network.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** An admin record as AdminInterface's GET returns it; also the local database's one table. */
@Entity
public class Admin {
    @PrimaryKey
    public int id;
    public String name;
}
