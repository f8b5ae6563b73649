package usecase

/**
 * The add/edit category screen's use case for deleting a share group. The component builds it
 * without inputs; the deletion runs through GroupShareHelper with GroupDeleteCallback and
 * DataSyncDeleteCallback, which log under this name.
 */
class DeleteShareGroupUseCase
