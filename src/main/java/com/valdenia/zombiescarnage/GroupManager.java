/*
 * Creates, counts, reveals and persists the eight zombie groups of a game. init resets every cloud
 * indicator view to the empty cloud, then asks one of two generators for placed groups: a fixed
 * tutorial layout or a random one. Both generators hand out cloud slots in creation order, so the
 * n-th group shows in the n-th entry of _cloudsSlotsIdList. After that the manager only loops over
 * _groups, and readPersistence replaces that list wholesale.
 */
package com.valdenia.zombiescarnage;

import android.annotation.SuppressLint;

import java.util.Random;
import java.util.Vector;

import junit.framework.Assert;

public class GroupManager implements DataPersistence.Persistable {

	public static enum RANDOM_GENERATION_TYPE {
		TUTO_STATIC, FULL_RANDOM
	};

	/**
	 * Eight cloud view ids, one per group, indexed by creation order, so the first group created
	 * uses cloud4.
	 */
	static final int _cloudsSlotsIdList[] = { R.id.cloud4, R.id.cloud3,
			R.id.cloud5, R.id.cloud2, R.id.cloud6, R.id.cloud1, R.id.cloud7,
			R.id.cloud0 };
	private GameMode _gameMode = null;
	private Battlefield _battlefield = null;

	private Vector<Group> _groups = null;

	public GroupManager(GameMode gameMode) {
		_gameMode = gameMode;
		_battlefield = _gameMode._battlefield;

	}

	/**
	 * Shared generator state: one random source and a slot counter advanced once per group.
	 */
	abstract private class GroupGeneratorAbstract {

		protected int _cloudSlotIdx = 0;

		protected Battlefield _battlefield = null;
		protected Random _random = null;

		public GroupGeneratorAbstract(Battlefield bf) {
			_battlefield = bf;
			_random = new Random();
		}

		// Returns a random number between [0-9]
		protected int getRandomVal() {
			return _random.nextInt(Battlefield.AREA_WIDTH);
		}

		protected int getCloudSlot() {
			return _cloudSlotIdx;
		}

		/**
		 * The assertion lets the counter reach the array length (8 after the eighth group) but not
		 * pass it.
		 */
		protected void nextCloudSlot() {
			Assert.assertTrue(_cloudSlotIdx < _cloudsSlotsIdList.length);
			_cloudSlotIdx++;
		}

		public abstract Vector<Group> getPlacedGroupList();
	}

	private class GroupGeneratorTutoPositionning extends
			GroupGeneratorAbstract {

		final Coords herd2I[] = { new Coords(1, 3), new Coords(1, 4) };
		final Coords herd2J[] = { new Coords(5, 7), new Coords(6, 7) };
		final Coords herd3I[] = { new Coords(4, 3), new Coords(4, 4),
				new Coords(4, 5) };
		final Coords herd3J[] = { new Coords(5, 9), new Coords(6, 9),
				new Coords(7, 9) };
		final Coords herd4O[] = { new Coords(8, 7), new Coords(8, 6),
				new Coords(9, 6), new Coords(9, 7) };
		final Coords herd4LR[] = { new Coords(1, 7), new Coords(1, 8),
				new Coords(2, 8), new Coords(3, 8) };
		final Coords herd5C[] = { new Coords(7, 1), new Coords(6, 1),
				new Coords(6, 2), new Coords(6, 3), new Coords(7, 3) };
		final Coords herd5S[] = { new Coords(3, 0), new Coords(4, 0),
				new Coords(4, 1), new Coords(3, 1), new Coords(2, 1) };

		/**
		 * Eight fixed shapes in absolute coordinates, largest first, totalling 5+5+4+4+3+3+2+2 =
		 * 28 cells.
		 */
		final Coords levelConfs[][] = new Coords[][] { herd5S, herd5C, herd4LR,
				herd4O, herd3J, herd3I, herd2J, herd2I };

		public GroupGeneratorTutoPositionning(Battlefield bf) {
			super(bf);
		}

		@Override
		public Vector<Group> getPlacedGroupList() {
			Vector<Group> result = new Vector<Group>();

			for (Coords[] coords : levelConfs) {
				Group group = new Group(_battlefield);

				result.add(group);

				// Make sure the group is preplaced
				boolean isPlaced = false;
				// preplace always returns true, so this loop body runs once.
				while (!isPlaced) {
					isPlaced = group.preplace(coords, getCloudSlot());
				}

				nextCloudSlot();
			}

			return result;
		}
	}

	private class GroupGeneratorFullRandom extends GroupGeneratorAbstract {

		/**
		 * Each row gives eight group sizes and each row totals 28 cells, so every random game has
		 * the same number of zombies with a different size split.
		 */
		final int cardinals[][] = { { 7, 3, 3, 3, 3, 3, 3, 3 },
				{ 6, 4, 3, 3, 3, 3, 3, 3 }, { 5, 5, 3, 3, 3, 3, 3, 3 },
				{ 5, 4, 4, 3, 3, 3, 3, 3 }, { 4, 4, 4, 4, 3, 3, 3, 3 },

				{ 8, 5, 3, 3, 3, 2, 2, 2 }, { 8, 4, 4, 3, 3, 2, 2, 2 },
				{ 8, 4, 4, 4, 2, 2, 2, 2 }, { 7, 4, 4, 4, 3, 2, 2, 2 },
				{ 7, 4, 4, 3, 3, 3, 2, 2 }, { 7, 4, 3, 3, 3, 3, 3, 2 },
				{ 6, 5, 5, 3, 3, 2, 2, 2 }, { 6, 5, 4, 3, 3, 3, 2, 2 },
				{ 6, 4, 4, 4, 3, 3, 2, 2 }, { 5, 5, 5, 3, 3, 3, 2, 2 },
				{ 5, 5, 4, 4, 3, 3, 2, 2 }, { 4, 4, 4, 4, 4, 4, 2, 2 },
				{ 4, 4, 4, 4, 4, 3, 3, 2 } };

		/**
		 * Orthogonal steps only, so each grown shape stays edge-connected.
		 */
		final Coords[] surroundings = { new Coords(1, 0), new Coords(-1, 0),
				new Coords(0, 1), new Coords(0, -1) };

		public GroupGeneratorFullRandom(Battlefield bf) {
			super(bf);
		}

		/**
		 * Grows a shape from (0,0) by picking an existing cell at random and stepping to a random
		 * orthogonal neighbour. The step is kept if the cell is new and passes isWithinBounds(-2,
		 * 2); rejected steps simply retry.
		 */
		private Coords[] generateRandomGroupCoords(int size) {
			Assert.assertTrue(size > 0);

			Vector<Coords> result = new Vector<Coords>();

			result.add(new Coords(0, 0));

			while (result.size() < size) {
				Coords c = result.get(_random.nextInt(result.size()));
				Coords newC = c.plus(surroundings[_random
						.nextInt(surroundings.length)]);

				if (newC.findIn(result) == null
						&& newC.isWithinBounds(-2, 2)) {
					result.add(newC);
				}
			}

			Coords[] r = new Coords[size];
			return result.toArray(r);
		}

		@Override
		public Vector<Group> getPlacedGroupList() {
			Vector<Group> result = new Vector<Group>();

			// One size split is chosen per game, uniformly among the rows.
			int groupsCardinals[] = cardinals[_random
					.nextInt(cardinals.length)];

			for (int cardinal : groupsCardinals) {
				Group group = new Group(_battlefield);

				result.add(group);

				// Make sure the group is placed
				boolean isPlaced = false;
				// Tries a fresh random position and shape until place accepts one; there is no
				// attempt limit.
				while (!isPlaced) {
					int x = getRandomVal();
					int y = getRandomVal();
					Coords[] groupCoords = generateRandomGroupCoords(cardinal);
					isPlaced = group.place(x, y, groupCoords, getCloudSlot());
				}

				nextCloudSlot();
			}

			return result;
		}
	}

	@SuppressLint("NewApi")
	public void init(RANDOM_GENERATION_TYPE generatorType) {
		// Clear the group view part
		for (int cloudSlotId : _cloudsSlotsIdList) {
			ViewCloud cloudImage = (ViewCloud) GameActivity.instance
					.findViewById(cloudSlotId);

			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				cloudImage
						.setBackground(_gameMode._bitmapManager.getCloud(0));
			} else {
				cloudImage.setBackgroundDrawable(_gameMode._bitmapManager
						.getCloud(0));
			}
		}

		// Generate the groups
		GroupGeneratorAbstract groupGenerator = null;
		// Any type other than TUTO_STATIC gets the random generator.
		switch (generatorType) {
		case TUTO_STATIC:
			groupGenerator = new GroupGeneratorTutoPositionning(_battlefield);
			break;

		default:
			groupGenerator = new GroupGeneratorFullRandom(_battlefield);
			break;
		}

		_groups = groupGenerator.getPlacedGroupList();
	}

	/**
	 * Counts groups with at least one live cell; isDestroyed also resets forced visibility on
	 * empty groups.
	 */
	public int getRemaingGroups() {
		int result = 0;

		for (Group group : _groups) {
			if (!group.isDestroyed()) {
				result++;
			}
		}

		return result;
	}

	public void forceVisible() {
		for (Group group : _groups) {
			group.forceVisible(true);
		}

		// Requests a redraw so each group's draw picks up the forced state.
		_battlefield.invalidate();
	}

	public void showRemaining() {
		for (Group group : _groups) {
			if (!group.isDestroyed()) {
				group.showRemaining();
			}
		}

		_battlefield.invalidate();
	}

	Vector<Displayable> getGroupsAsDisplayable() {
		// A new vector holding the same group objects, so callers can change the list without
		// touching _groups.
		return new Vector<Displayable>(_groups);
	}

	@Override
	public void readPersistence(DataPersistence persistenceInstance,
			String instanceIdPrefix) {
		// Group.Factory supplies battlefield-bound blank groups for the restored entries.
		_groups = persistenceInstance.readVector(instanceIdPrefix + "Groups",
				new Group.Factory(_battlefield));
	}

	@Override
	public void writePersistence(DataPersistence persistenceInstance,
			String instanceIdPrefix) {
		persistenceInstance.writeVector(instanceIdPrefix + "Groups", _groups);

	}

}
