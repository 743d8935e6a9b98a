/*
 * Dependency factory that builds a TutorialV1JsonConfigurationStrategy from three providers,
 * supplying a color palette, a JSON parser and a UrlRewriter in that constructor order.
 */
package com.synotec.source.tutorial.model.v1;

import app.data2.UrlRewriter;

import inject.DependencyProvider;
import inject.ProviderAdapters;

import javax.inject.Provider;

import json.JsonParser2;

import ui.colors.AegColorPalette;

public final class TutorialV1JsonConfigurationStrategy_Factory implements DependencyProvider {
  private final DependencyProvider aegColorPaletteProvider;

  private final DependencyProvider jsonParserProvider;

  private final DependencyProvider adsProvider;

  public TutorialV1JsonConfigurationStrategy_Factory(
      DependencyProvider aegColorPaletteProvider, DependencyProvider jsonParserProvider,
      DependencyProvider adsProvider) {
    this.aegColorPaletteProvider = aegColorPaletteProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.adsProvider = adsProvider;
  }

  @Override
  public TutorialV1JsonConfigurationStrategy get() {
    // Each get() queries every provider again and builds a new strategy, so nothing is cached
    // here. The casts throw ClassCastException if a provider yields another type, for instance if
    // adsProvider yields something other than a UrlRewriter.
    return newInstance((AegColorPalette) aegColorPaletteProvider.get(), (JsonParser2) jsonParserProvider.get(),
        (UrlRewriter) adsProvider.get());
  }

  public static TutorialV1JsonConfigurationStrategy_Factory create(
      Provider aegColorPaletteProvider, Provider jsonParserProvider, Provider adsProvider) {
    // This overload wraps each javax Provider with ProviderAdapters, so both create methods end in
    // the same constructor.
    return new TutorialV1JsonConfigurationStrategy_Factory(ProviderAdapters.asDependencyProvider(aegColorPaletteProvider),
        ProviderAdapters.asDependencyProvider(jsonParserProvider), ProviderAdapters.asDependencyProvider(adsProvider));
  }

  public static TutorialV1JsonConfigurationStrategy_Factory create(
      DependencyProvider aegColorPaletteProvider, DependencyProvider jsonParserProvider,
      DependencyProvider adsProvider) {
    return new TutorialV1JsonConfigurationStrategy_Factory(aegColorPaletteProvider, jsonParserProvider, adsProvider);
  }

  public static TutorialV1JsonConfigurationStrategy newInstance(AegColorPalette aegColorPalette,
      JsonParser2 jsonParser, UrlRewriter ads) {
    // Used by get(), and also callable directly when the three dependencies are already at hand.
    return new TutorialV1JsonConfigurationStrategy(aegColorPalette, jsonParser, ads);
  }
}
