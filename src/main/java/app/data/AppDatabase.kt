/*
 * Builds the database entry point: ten Any-typed fields, so every reader must cast a field to the
 * class it expects. The primary constructor fills them with queries objects built on the same
 * driver. It calls the second constructor for itemPropertiesQueries, and the provider classes
 * later read that object's fields as listener lists.
 */
package app.data

import com.squareup.sqldelight.TransacterImpl as X0_2
import com.squareup.sqldelight.Transacter as d_2
import com.squareup.sqldelight.db.SqlDriver as j_2
import app.database.queries.VenueQueries
import java.util.concurrent.CopyOnWriteArrayList

public class AppDatabase : X0_2, d_2 {

  @JvmField public val itemsQueries: Any
  @JvmField public val lastUpdateQueries: Any
  @JvmField public val appDomainSettingsQueries: Any
  @JvmField public val eventPropertiesQueries: Any
  @JvmField public val itemRelationshipsQueries: Any
  @JvmField public val locationQueries: Any
  @JvmField public val itemPropertiesQueries: Any
  @JvmField public val keywordQueries: Any
  @JvmField public val itemKeywordsQueries: Any
  @JvmField public val eventsQueries: Any

  /**
   * Each queries object receives this before the fields after it are assigned. Reading sibling
   * fields is therefore only sound later, as the provider classes do inside invoke.
   */
  public constructor(driver: j_2): super(driver) {

    // The third argument selects which table this TableQueries serves: 2 for item keywords.
    itemsQueries = ItemsQueries(this, driver)
    lastUpdateQueries = LastUpdateQueries(this, driver)
    appDomainSettingsQueries = AppDomainSettingsQueries(this, driver)
    eventPropertiesQueries = DatabaseObserver(this, driver)
    itemRelationshipsQueries = DatabaseSchema(this, driver)
    locationQueries = VenueQueries(this, driver)
    itemPropertiesQueries = AppDatabase(this, driver)
    keywordQueries = KeywordsQueries(this, driver)
    itemKeywordsQueries = TableQueries(this, driver, 2)
    eventsQueries = EventsQueries(this, driver)
  }

  // Used as a queries holder: every field holds a listener list instead of a queries object.
  public constructor(
    database: AppDatabase,
    driver: j_2,
  ): super(driver) {
    itemsQueries = CopyOnWriteArrayList<Any>()
    lastUpdateQueries = CopyOnWriteArrayList<Any>()
    appDomainSettingsQueries = CopyOnWriteArrayList<Any>()
    eventPropertiesQueries = CopyOnWriteArrayList<Any>()
    itemRelationshipsQueries = CopyOnWriteArrayList<Any>()
    locationQueries = CopyOnWriteArrayList<Any>()
    itemPropertiesQueries = CopyOnWriteArrayList<Any>()
    keywordQueries = CopyOnWriteArrayList<Any>()
    itemKeywordsQueries = CopyOnWriteArrayList<Any>()
    eventsQueries = CopyOnWriteArrayList<Any>()
  }
}
