package usecase

/**
 * The add/edit category screen's use case for pinning a category. The component builds it without
 * inputs and the screen only holds it.
 */
class UpdateCategoryPinUseCase
