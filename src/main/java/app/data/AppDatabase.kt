package app.data

import A.X0_2
import Ie.d_2
import Je.j_2
import app.database.queries.VenueQueries
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds one queries object per table, each built over the same driver.
 */
public class AppDatabase : X0_2, d_2 {

  public val itemsQueries: Any
  public val lastUpdateQueries: Any
  public val appDomainSettingsQueries: Any
  public val eventPropertiesQueries: Any
  public val itemRelationshipsQueries: Any
  public val locationQueries: Any
  public val itemPropertiesQueries: Any
  public val keywordQueries: Any
  public val itemKeywordsQueries: Any

  public constructor(driver: j_2): super(driver) {

    // The third argument selects which table this TableQueries serves: 0 for items, 1 for
    // relationships, 2 for item keywords.
    itemsQueries = TableQueries(this, driver, 0)
    lastUpdateQueries = LastUpdateQueries(this, driver)
    appDomainSettingsQueries = AppDomainSettingsQueries(this, driver)
    eventPropertiesQueries = DatabaseObserver(this, driver)
    itemRelationshipsQueries = TableQueries(this, driver, 1)
    locationQueries = VenueQueries(this, driver)
    // Uses the secondary constructor, so this field holds an AppDatabase whose fields are listener
    // lists.
    itemPropertiesQueries = AppDatabase(this, driver)
    keywordQueries = KeywordQueries(this, driver)
    itemKeywordsQueries = TableQueries(this, driver, 2)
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
  }
}
