package usecase

/**
 * The add/edit category screen's use case for updating a share group's space. The component
 * builds it without inputs; the update runs through GroupShareHelper with UpdateShareGroupCallback
 * and SpaceTitleUpdateCallback, which log under this name.
 */
class UpdateShareGroupUseCase
