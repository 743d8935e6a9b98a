/*
 * Dependency factory for TutorialV2JsonConfigurationStrategy. It holds providers for a JSON
 * parser, a color palette and a DropUnknownDestinationUseCase, and passes their values to the
 * strategy's constructor in that order.
 */
package com.synotec.source.tutorial.model.v2;

import inject.DependencyProvider;
import inject.ProviderAdapters;

import javax.inject.Provider;

import json.JsonParser2;

import ui.colors.AegColorPalette;

import usecase.DropUnknownDestinationUseCase;

public final class TutorialV2JsonConfigurationStrategy_Factory implements DependencyProvider {
  private final DependencyProvider jsonParserProvider;

  private final DependencyProvider aegColorPaletteProvider;

  private final DependencyProvider dropUnknownDestinationUseCaseProvider;

  /**
   * The argument order is parser, palette, use case, while the v1 factory puts the palette first.
   * Swapping two DependencyProvider arguments still compiles, but fails at the casts in get().
   */
  public TutorialV2JsonConfigurationStrategy_Factory(DependencyProvider jsonParserProvider,
      DependencyProvider aegColorPaletteProvider,
      DependencyProvider dropUnknownDestinationUseCaseProvider) {
    this.jsonParserProvider = jsonParserProvider;
    this.aegColorPaletteProvider = aegColorPaletteProvider;
    this.dropUnknownDestinationUseCaseProvider = dropUnknownDestinationUseCaseProvider;
  }

  @Override
  public TutorialV2JsonConfigurationStrategy get() {
    // A new strategy is built on each call, with each provider queried once per call.
    return newInstance((JsonParser2) jsonParserProvider.get(), (AegColorPalette) aegColorPaletteProvider.get(),
        (DropUnknownDestinationUseCase) dropUnknownDestinationUseCaseProvider.get());
  }

  public static TutorialV2JsonConfigurationStrategy_Factory create(Provider jsonParserProvider,
      Provider aegColorPaletteProvider, Provider dropUnknownDestinationUseCaseProvider) {
    // Plain javax Providers are adapted through ProviderAdapters, so both create overloads produce
    // the same factory type.
    return new TutorialV2JsonConfigurationStrategy_Factory(ProviderAdapters.asDependencyProvider(jsonParserProvider),
        ProviderAdapters.asDependencyProvider(aegColorPaletteProvider),
        ProviderAdapters.asDependencyProvider(dropUnknownDestinationUseCaseProvider));
  }

  public static TutorialV2JsonConfigurationStrategy_Factory create(
      DependencyProvider jsonParserProvider, DependencyProvider aegColorPaletteProvider,
      DependencyProvider dropUnknownDestinationUseCaseProvider) {
    return new TutorialV2JsonConfigurationStrategy_Factory(jsonParserProvider, aegColorPaletteProvider, dropUnknownDestinationUseCaseProvider);
  }

  public static TutorialV2JsonConfigurationStrategy newInstance(JsonParser2 jsonParser,
      AegColorPalette aegColorPalette, DropUnknownDestinationUseCase dropUnknownDestinationUseCase) {
    // Static, so callers holding the three values can build the strategy without a factory
    // instance.
    return new TutorialV2JsonConfigurationStrategy(jsonParser, aegColorPalette, dropUnknownDestinationUseCase);
  }
}
